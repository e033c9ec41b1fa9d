package vip.hqq.shenpi.bean;

/**
 * 网络返回的外层数据：点号接口取 err/msg/ret，Java 接口取 state/msg/code/result
 */
public class JSONEntity {
    public String err;
    public String msg;
    public String ret;
    public String code;
    public String result;
    // Door 接口的返回不带 state，默认成功
    public boolean state = true;
}
