package vip.hqq.shenpi.bridge.model;

/**
 * 这个接口是用来判断是否是 model 的一个接口
 */

public interface Imodel {
}
