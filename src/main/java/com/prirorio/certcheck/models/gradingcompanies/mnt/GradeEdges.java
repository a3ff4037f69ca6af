package com.prirorio.certcheck.models.gradingcompanies.mnt;

/** The wrapper of MNT's "grade_edges" value. */
public class GradeEdges extends MntValue<Double> {
}
