package com.litesuits.orm.db.model;

/** Stand-in for LiteOrm's ConflictAlgorithm: SQLite's "INSERT OR ..." / "UPDATE OR ..." choice. */
public enum ConflictAlgorithm {
    ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}
