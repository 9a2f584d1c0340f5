/*
 * Serializable pair of ints main and second, set together by the constructor and changeable one at
 * a time; no no-argument constructor is declared.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class DeleteReplyEntity implements Serializable {

    public DeleteReplyEntity(int main,int second){
        this.main = main;
        this.second = second;
    }
    private int main;
    private int second;

    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
