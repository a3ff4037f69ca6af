package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "card_no" value. */
public class CardNo extends MntValue<String> {
}
