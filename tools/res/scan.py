#!/usr/bin/env python3
"""Scan the code: R tables, named R uses, raw numeric resource literals with a name from context.
Writes scan.json next to this file."""
import os, re, json, sys, collections
ROOT = sys.argv[1] if len(sys.argv) > 1 else '.'
SRC = os.path.join(ROOT, 'src/main/java')
HERE = os.path.dirname(os.path.abspath(__file__))

def snake(s):
    s = re.sub(r'^m(?=[A-Z])', '', s)
    s = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', s)
    s = re.sub(r'(?<=[A-Z])([A-Z][a-z])', r'_\1', s)
    return s.lower()

TYPEBYTE = {0x01: 'anim', 0x05: 'color', 0x07: 'drawable', 0x08: 'id', 0x0b: 'layout', 0x10: 'string', 0x11: 'style'}

files = {}
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.join(d, f)
            files[os.path.relpath(p, SRC)] = open(p, encoding='utf-8', errors='replace').read()

# 1. tables
tables = collections.defaultdict(dict)   # type -> name -> value
def readtab(rel, typ, fix=None):
    for m in re.finditer(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', files[rel]):
        v = int(m.group(2), 0)
        if fix: v = (v & 0xff00ffff) | (fix << 16)
        tables[typ][m.group(1)] = v
for r in ['com/lorbevia/mango/R$id.java', 'com/lorbevia/mango/R$id.2.java', 'com/lorbevia/mango/R$id.3.java']:
    readtab(r, 'id')
readtab('com/lorbevia/mango/R$string.java', 'string')
readtab('com/lorbevia/beauty/R$string.java', 'string')
readtab('com/lorbevia/mango/R$drawable.java', 'drawable', 0x07)
readtab('com/lorbevia/beauty/R$drawable.java', 'drawable')
for t in tables:
    for n, v in tables[t].items():
        assert TYPEBYTE[(v >> 16) & 0xff] == t, (t, n, hex(v))

code = {k: v for k, v in files.items() if '/R$' not in k}

def strip_comments(s):
    s = re.sub(r'/\*.*?\*/', lambda m: re.sub(r'[^\n]', ' ', m.group(0)), s, flags=re.S)
    s = re.sub(r'//[^\n]*', '', s)
    return s
clean = {k: strip_comments(v) for k, v in code.items()}

# 2. named uses
named = collections.defaultdict(set)
NAMED_RE = re.compile(r'(?<![\w.])(?:(?:com\.lorbevia\.(?:mango|beauty)\.)?R2?|com\.facebook\.login\.R|me\.jessyan\.autosize\.R)\.(\w+)\.(\w+)')
for k, s in clean.items():
    for m in NAMED_RE.finditer(s):
        named[m.group(1)].add(m.group(2))

# 3. raw literals
LIT_RE = re.compile(r'(?<![\w.])(0x7f[0-9a-fA-F]{6}|21[34]\d{7})(?![\w.])')
raw = collections.defaultdict(dict)    # type -> value -> set of candidate names
rawctx = collections.defaultdict(list)
def cand(typ, v, name):
    raw[typ].setdefault(v, [])
    if name: raw[typ][v].append(name)

for k, s in clean.items():
    base = os.path.basename(k).split('.')[0]
    for m in LIT_RE.finditer(s):
        v = int(m.group(1), 0)
        t = TYPEBYTE.get((v >> 16) & 0xff)
        if t is None or v >> 24 != 0x7f:
            continue
        before = s[max(0, m.start() - 200):m.start()]
        after = s[m.end():m.end() + 300]
        name = None
        if t == 'id':
            a = re.match(r'\s*;\s*(?:final\s+)?([\w.<>]+)\s+(\w+)\s*=', after)   # id = N; Type var = ...
            b = re.match(r'\)\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:(?:public|private|protected|lateinit|var|val|static)\s+)*(?:[\w.<>]+\s+)?(\w+)\s*[;:]', after)
            c = re.match(r'\s*,\s*"field \'(\w+)\'', after)
            c2 = re.match(r'\s*,\s*"method \'(\w+)\'', after)
            d = re.search(r'(\w+)\s*=\s*(?:\([\w.<>]+\)\s*)?[\w.()]*\s*(?:findViewById|getView|findChildViewById)\s*\(\s*(?:[\w.]+\s*,\s*)?$', before)
            if a and re.search(r'\bid\s*=\s*$', before):
                name = a.group(2)
            elif c:
                name = c.group(1)
            elif re.search(r'@BindView\s*\(\s*$', before) and b:
                name = b.group(1)
            elif d:
                name = d.group(1)
            elif c2:
                name = None
        elif t == 'layout':
            if base.endswith('Binding') and k.startswith('com/lorbevia/mango/databinding/'):
                name = snake(base[:-len('Binding')])
        elif t == 'color':
            name = None
        cand(t, v, name and snake(name))
        rawctx[t].append((k, v, s[max(0, m.start() - 80):m.end() + 40].replace('\n', ' ')))

json.dump({'tables': tables, 'named': {t: sorted(v) for t, v in named.items()},
           'raw': {t: {str(v): c for v, c in d.items()} for t, d in raw.items()},
           'rawctx': rawctx}, open(os.path.join(HERE, 'scan.json'), 'w'), indent=0)
for t in sorted(set(named) | set(raw)):
    tab = tables.get(t, {})
    vals = set(tab.values())
    r = raw.get(t, {})
    print(t, 'named', len(named.get(t, ())), 'named-in-table', len(named.get(t, set()) & set(tab)),
          'raw', len(r), 'raw-in-table', len(set(r) & vals), 'raw-unnamed-nocand', sum(1 for v, c in r.items() if v not in vals and not c))
