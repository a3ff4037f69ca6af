package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "serial_no" value. */
public class SerialNo extends MntValue<String> {
}
