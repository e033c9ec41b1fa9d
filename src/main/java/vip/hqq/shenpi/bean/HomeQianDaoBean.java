/*
 * Check-in state plus a list of reward rules, each rule tying a streak day to a coin amount.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

/**
 * 签到信息：isPast 0未签到 1已签到，pastDay 连续签到天数，dayIsvisit 0 时弹出签到页
 */
public class HomeQianDaoBean {
    public int dayIsvisit;
    public int isPast;
    public int pastDay;
    public List<Past> rules;

    /**
     * Rule row: on day pastDay the user gains obtainGold coins of type goldFlowType. isSelected
     * defaults to false.
     */
    public static class Past {
        public String goldFlowType;
        public int obtainGold;
        public int pastDay;
        public boolean isSelected;
    }
}
