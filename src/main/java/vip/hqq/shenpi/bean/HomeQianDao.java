/*
 * Envelope that nests the check-in data, a HomeQianDaoBean, under result.
 */
package vip.hqq.shenpi.bean;

public class HomeQianDao {
    public HomeQianDaoBean result;
}
