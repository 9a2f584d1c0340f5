package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class ServicePackageType implements Serializable {
}
