package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "year" value. */
public class Year extends MntValue<String> {
}
