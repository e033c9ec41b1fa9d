package vip.hqq.shenpi.bean;

public class StoreCommentTip {
}
