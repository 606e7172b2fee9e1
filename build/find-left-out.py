#!/usr/bin/env python3
"""Compiles, and adds every source file that the compilers reject to left-out.txt, until the
build compiles. Run it after taking files out of left-out.txt to see which of them still fail:
    python3 build/find-left-out.py [--offline]
Files it adds go under the heading 'does not compile yet'."""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "left-out.txt")
HEADING = "# does not compile yet (build/find-left-out.py)"
KT = re.compile(r"^\[ERROR\] file://.*?/target/src-main/([^:]+\.(?:kt|java)):\d+")
JAVA = re.compile(r"^\[ERROR\] .*?/target/src-main/([^:\[]+\.(?:java|kt))[:\[]")


def compile_once():
    cmd = [os.environ.get("MVN", "mvn"), "-B", "compile"] + (["-o"] if "--offline" in sys.argv else [])
    r = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
    with open(os.path.join(ROOT, "target", "find-left-out.log"), "w") as f:
        f.write(r.stdout)
    bad = set()
    for line in r.stdout.splitlines():
        m = KT.match(line) or JAVA.match(line)
        if m:
            bad.add(m.group(1))
    return r.returncode, bad, r.stdout


def main():
    for round_ in range(1, 40):
        rc, bad, out = compile_once()
        if rc == 0:
            print(f"round {round_}: compiles")
            return
        if not bad:
            sys.stdout.write(out[-4000:])
            sys.exit("the build fails, but no source file is named")
        text = open(LIST).read()
        if HEADING not in text:
            text = text.rstrip("\n") + "\n\n" + HEADING + "\n"
        text = text.rstrip("\n") + "\n" + "\n".join(sorted(bad)) + "\n"
        open(LIST, "w").write(text)
        print(f"round {round_}: {len(bad)} files left out", flush=True)
    sys.exit("no end after 40 rounds")


if __name__ == "__main__":
    main()
