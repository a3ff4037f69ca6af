package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "set_name" value. */
public class SetName extends MntValue<String> {
}
