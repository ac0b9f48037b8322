package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.Entity;

/**
 * Stand-in for the host's record of one data-line message.
 */
public class DataLineMsgRecord extends Entity {
}
