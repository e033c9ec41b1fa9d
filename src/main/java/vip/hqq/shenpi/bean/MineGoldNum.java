/*
 * Wraps the user's total coin count, goldSum, in a nested result object.
 */
package vip.hqq.shenpi.bean;

public class MineGoldNum {
    public Result result;

    public static class Result {
        public int goldSum;
    }
}
