/*
 * Holds the url and file_id strings returned after an upload.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 图片上传的返回
 */
public class UploadResp {
    public String url;
    public String file_id;
}
