/*
 * Tags where a GroupItem came from: dial, contact or logs.
 */
package net.ot24.et.logic.entity;

public enum GroupItem$FromType
{
  dial, contact, logs;
}
