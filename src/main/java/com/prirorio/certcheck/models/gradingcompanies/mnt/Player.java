package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "player" value. */
public class Player extends MntValue<String> {
}
