/*
 * Callback that receives a progress bar's current value and its maximum.
 */
package vip.hqq.shenpi.view.progressview;

public  interface OnProgressBarListener {
        void onProgressChange(int current, int max);
    }
