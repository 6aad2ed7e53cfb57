package com.briverex.service.scancode.scan.camera.open;

/**
 * 相机类型，用于切换前后置
 */
public enum CameraFacing {
    /**
     * 后置
     */
    BACK,

    /**
     * 前置
     */
    FRONT
}
