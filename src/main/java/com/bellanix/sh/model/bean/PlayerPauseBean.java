/*
 * Immutable carrier of one pause flag, fixed at construction and read through isPause.
 */
package com.bellanix.sh.model.bean;

public class PlayerPauseBean {
    private boolean pause;

    public PlayerPauseBean(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }
}
