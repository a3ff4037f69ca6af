package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "company" value. */
public class Company extends MntValue<String> {
}
