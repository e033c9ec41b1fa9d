/*
 * Wraps one list of rows, each pairing a date string with an integer gold amount and a header
 * flag.
 */
package vip.hqq.shenpi.bean.response.mine;

import java.util.List;

/**
 * 全金币收支明细
 */
public class MineAllGold {
    public List<GoldList> result;

    public static class GoldList {
        public String createDate;
        public int goldCost;
        // 列表头一行
        public boolean first;
    }
}
