package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "id" value. */
public class Id extends MntValue<String> {
}
