package vip.hqq.shenpi.widget.observablesview;

/**
 * 手指抬起时列表的滚动方向：STOP 没动，UP 内容向上滚（往下看），DOWN 内容向下滚（往回看）。
 */
public enum ScrollState {
    STOP, UP, DOWN
}
