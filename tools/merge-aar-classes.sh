#!/usr/bin/env bash
# Unpacks each AAR into a folder of its own (res/ and AndroidManifest.xml are read by aapt) and
# extracts its classes.jar and libs/*.jar into one classes folder.
# $1: folder of .aar files; $2: folder to unpack them in; $3: the classes folder to fill.
set -euo pipefail
files=$1 aars=$2 out=$3
mkdir -p "$aars" "$out"
for aar in "$files"/*.aar; do
    dir="$aars/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
done
cd "$out"
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
    [ -f "$jar" ] && jar xf "$jar"
done
rm -f META-INF/MANIFEST.MF
