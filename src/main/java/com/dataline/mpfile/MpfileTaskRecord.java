package com.dataline.mpfile;

import com.tencent.mobileqq.persistence.Entity;

/**
 * The host's stored form of a PC-file download (the host keeps these records).
 */
public class MpfileTaskRecord extends Entity {
}
