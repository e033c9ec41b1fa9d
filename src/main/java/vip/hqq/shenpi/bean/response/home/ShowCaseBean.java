package vip.hqq.shenpi.bean.response.home;

public class ShowCaseBean {
    private String href;

    public String getHref() {
        return href;
    }
}
