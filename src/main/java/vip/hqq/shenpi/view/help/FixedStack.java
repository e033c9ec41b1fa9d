/*
 * Stack capped at maxSize. A push when full is dropped but still returned. The cap starts at 0, so
 * nothing is kept until it is set.
 */
package vip.hqq.shenpi.view.help;

import java.util.Stack;

public class FixedStack<T> extends Stack<T> {

    int maxSize = 0;

    @Override
    public T push(T object) {
        return maxSize > size() ? super.push(object) : object;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
