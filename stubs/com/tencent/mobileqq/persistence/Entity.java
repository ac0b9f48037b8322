package com.tencent.mobileqq.persistence;

import java.io.Serializable;

/**
 * Stand-in for the host's database record base. Serializable, so the host's record parcel can
 * carry any record.
 */
public abstract class Entity implements Serializable {
}
