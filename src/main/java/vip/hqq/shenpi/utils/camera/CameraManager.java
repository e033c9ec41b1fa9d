package vip.hqq.shenpi.utils.camera;

/**
 * 相机管理（GonaActivity 只声明了字段，没有调用任何方法）
 */
public class CameraManager {
}
