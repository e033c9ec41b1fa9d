/*
 * Wraps the home news lines as a string list under result.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

/**
 * 首页喜报
 */
public class HomeNews {
    public List<String> result;
}
