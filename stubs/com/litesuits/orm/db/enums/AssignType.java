package com.litesuits.orm.db.enums;

/**
 * Stand-in for LiteOrm's AssignType: BY_MYSELF keys are set by the program; AUTO_INCREMENT keys
 * left at 0 are assigned by SQLite on insert and written back into the entity.
 */
public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
