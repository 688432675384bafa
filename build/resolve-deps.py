#!/usr/bin/env python3
"""Resolves the closure of the app's libraries the way Gradle would (highest version of each
group:artifact wins) and prints it as a flat list of Maven <dependency> entries, each with its
type and every transitive dependency excluded.

Maven alone can't resolve these trees: AndroidX POMs pin exact ranges across groups, and some
name AAR-only artifacts without a type. Usage: build/resolve-deps.py build/roots.txt build/libs/pom.xml (rewrites the pom's dependencies)
roots.txt: one group:artifact:version a line.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
# given by Android itself, or metadata only
DROP = {("org.json", "json"), ("org.jetbrains.kotlin", "kotlin-stdlib-common"),
        ("androidx.paging", "paging-common-android"), ("androidx.lifecycle", "lifecycle-livedata-ktx")}
EXCL = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
SKIP_SCOPES = {"test", "provided", "system", "import"}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        out.append((0, int(p), "") if p.isdigit() else (-1, 0, p))
    return out


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(coords):
    """Downloads the POMs (and their parents) of coords with one Maven run."""
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in coords)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>{deps}</dependencies></project>""")
    r = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve",
                        "-Dmaven.repo.local=" + REPO, "-fae"], capture_output=True, text=True)
    if r.returncode:
        # fetch one at a time so that one missing POM doesn't hide the others
        for c in coords:
            if len(coords) > 1:
                fetch([c])
            else:
                print("missing: %s:%s:%s" % c, file=sys.stderr)


class Pom:
    cache = {}

    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        root = ET.parse(pom_path(g, a, v)).getroot()
        self.root = root
        self.parent = None
        p = root.find(NS + "parent")
        if p is not None:
            pc = tuple(p.find(NS + t).text.strip() for t in ("groupId", "artifactId", "version"))
            if not os.path.exists(pom_path(*pc)):
                fetch([pc])
            self.parent = Pom.get(*pc)
        self.props = dict(self.parent.props) if self.parent else {}
        self.props.update({"project.version": v, "project.groupId": g, "version": v,
                           "pom.version": v, "project.parent.version": self.parent.v if self.parent else v})
        pr = root.find(NS + "properties")
        if pr is not None:
            for e in pr:
                self.props[e.tag.replace(NS, "")] = (e.text or "").strip()
        pk = root.find(NS + "packaging")
        self.packaging = pk.text.strip() if pk is not None else "jar"
        self.managed = dict(self.parent.managed) if self.parent else {}
        for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
            ga = (self.sub(d.findtext(NS + "groupId")), self.sub(d.findtext(NS + "artifactId")))
            ver = d.findtext(NS + "version")
            if ver:
                self.managed[ga] = self.sub(ver)

    @classmethod
    def get(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            cls.cache[k] = Pom(g, a, v)
        return cls.cache[k]

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s.strip()

    def deps(self):
        out = []
        for d in self.root.findall(f"{NS}dependencies/{NS}dependency"):
            scope = self.sub(d.findtext(NS + "scope")) or "compile"
            if scope in SKIP_SCOPES or (d.findtext(NS + "optional") or "").strip() == "true":
                continue
            g, a = self.sub(d.findtext(NS + "groupId")), self.sub(d.findtext(NS + "artifactId"))
            v = self.sub(d.findtext(NS + "version")) or self.managed.get((g, a))
            if not v:
                print(f"no version: {g}:{a} in {self.g}:{self.a}:{self.v}", file=sys.stderr)
                continue
            m = re.match(r"^[\[(]([^,\])]*)", v)
            if m:
                v = m.group(1) or re.sub(r"[\[\]()]", "", v.split(",")[-1])
            t = self.sub(d.findtext(NS + "type")) or None
            cl = self.sub(d.findtext(NS + "classifier")) or None
            out.append((g, a, v, t, cl))
        return out


def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line:
            roots.append(tuple(line.split(":")))
    chosen = {}   # (g,a) -> version
    types = {}
    seen = set()
    todo = list(roots)
    for g, a, v in roots:
        chosen[(g, a)] = v
    while todo:
        fetch(todo)
        nxt = []
        for g, a, v in todo:
            if (g, a, v) in seen or not os.path.exists(pom_path(g, a, v)):
                continue
            seen.add((g, a, v))
            for dg, da, dv, dt, dcl in Pom.get(g, a, v).deps():
                if dt:
                    types[(dg, da)] = dt
                cur = chosen.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur):
                    chosen[(dg, da)] = dv
                    nxt.append((dg, da, dv))
        todo = [c for c in nxt if chosen[(c[0], c[1])] == c[2]]
    chosen.update({(g, a): v for g, a, v in roots})   # a root's version is final
    for k in DROP:
        chosen.pop(k, None)
    lines = []
    for (g, a), v in sorted(chosen.items()):
        # a multiplatform library's -android variant replaces its root and -jvm artifacts
        base = re.sub(r"-(android|jvm)$", "", a)
        kmp = g.startswith(("androidx.", "org.jetbrains"))
        if kmp and (g, base + "-android") in chosen and a != base + "-android" or \
                (a == base and (g, base + "-jvm") in chosen) or (g, a) in DROP:
            continue
        if not os.path.exists(pom_path(g, a, v)):
            print(f"missing {g}:{a}:{v}", file=sys.stderr)
            continue
        pk = Pom.get(g, a, v).packaging
        t = "aar" if pk == "aar" or types.get((g, a)) == "aar" else ("pom" if pk == "pom" else "jar")
        if t != "pom":
            lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                         f"<version>{v}</version><type>{t}</type>{EXCL}</dependency>\n")
    pom = open(sys.argv[2]).read()
    start = pom.index("<dependencies>\n") + len("<dependencies>\n")
    open(sys.argv[2], "w").write(pom[:start] + "".join(lines) + pom[pom.index("  </dependencies>"):])


main()
