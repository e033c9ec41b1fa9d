package vip.hqq.shenpi.bean.local;

/**
 * 回到首页：切到第 tab 个页签，needRefresh 时刷新
 */
public class GoHomeBean {
    public int tab;
    public boolean needRefresh;
}
