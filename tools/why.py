#!/usr/bin/env python3
"""Why is a file on the excluded list? Prints the excluded classes it imports (recursively, --deep).
Usage: python3 tools/why.py com/lorbevia/mango/MangoApplication.java [--deep]   (from the worktree root)"""
import os, re, sys
ex = [l.strip() for l in open('tools/excluded-sources.txt') if l.strip() and not l.startswith('#')]
exs = set(ex)
fq = {os.path.splitext(e)[0].replace('/', '.'): e for e in ex}
def imps(rel):
    try: s = open('src/main/java/' + rel, errors='replace').read()
    except OSError: return []
    out = []
    for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', s, re.M):
        parts = imp.split('.')
        for k in range(len(parts), 1, -1):
            c = '.'.join(parts[:k])
            if c in fq: out.append(fq[c]); break
    return out
seen = set()
def show(rel, depth):
    for d in imps(rel):
        print('  ' * depth + d)
        if '--deep' in sys.argv and d not in seen:
            seen.add(d); show(d, depth + 1)
show(sys.argv[1], 0)
