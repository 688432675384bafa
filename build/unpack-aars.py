#!/usr/bin/env python3
"""Unpacks each AAR of build/libs: its classes (classes.jar and libs/*.jar) merged into the module's
classes, its resources, R.txt and manifest kept in aars/<name>/ for aapt.
Usage: unpack-aars.py AAR_DIR OUT_AARS OUT_CLASSES"""
import io, os, shutil, sys, zipfile

src, out, classes = sys.argv[1:4]
os.makedirs(classes, exist_ok=True)
for name in sorted(os.listdir(src)):
    if not name.endswith(".aar"):
        continue
    dest = os.path.join(out, name[:-4])
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    with zipfile.ZipFile(os.path.join(src, name)) as aar:
        for entry in aar.namelist():
            if entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                aar.extract(entry, dest)
            elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    for c in jar.namelist():
                        if c.endswith("/") or c == "META-INF/MANIFEST.MF":
                            continue
                        target = os.path.join(classes, c)
                        if not os.path.exists(target):
                            jar.extract(c, classes)
