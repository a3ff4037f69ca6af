package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "sport_id" value. */
public class SportId extends MntValue<String> {
}
