package com.raizlabs.android.dbflow.structure;

/** Stand-in for DBFlow's BaseModel (DBFlow is not served): the app persists nothing through it. */
public class BaseModel {
}
