/*
 * Pairs one KsEntity with one Doctor so the two travel together as a single Serializable value.
 * The constructor sets both, and either can be replaced later through its setter; neither is
 * checked for null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class KsDoctor implements Serializable{
    private static final long serialVersionUID = -3749756082966966049L;
    private KsEntity ksEntity;

    public KsEntity getKsEntity() {
        return ksEntity;
    }

    public void setKsEntity(KsEntity ksEntity) {
        this.ksEntity = ksEntity;
    }

    private Doctor doctor;

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        this.doctor = doctor;
    }


    public KsDoctor(KsEntity ksEntity, Doctor doctor) {
        this.ksEntity = ksEntity;
        this.doctor = doctor;
    }

}
