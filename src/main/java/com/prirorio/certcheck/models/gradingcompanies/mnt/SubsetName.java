package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "subset_name" value. */
public class SubsetName extends MntValue<String> {
}
