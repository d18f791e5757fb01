#!/usr/bin/env python3
"""Shrinks/grows tools/excluded-sources.txt to the fixpoint: every file not listed compiles.
Usage: python3 tools/fixpoint.py [REPO] [--readmit] [--no-closure]
  REPO defaults to the current directory. Needs one `mvn -q generate-sources` run first (for R,
  the AAR classes and target/cp.txt is refreshed by this script).
  --readmit   first try every listed file again (except the fixed ones under '# fixed'), i.e. recompute.
Kotlin errors are checked first (kotlinc with the Java sources in view), then javac.
"""
import os, re, subprocess, sys, glob, shutil, time, fcntl, random

args = [a for a in sys.argv[1:] if not a.startswith('--')]
flags = [a for a in sys.argv[1:] if a.startswith('--')]
REPO = os.path.abspath(args[0] if args else '.')
SRC = os.path.join(REPO, 'src/main/java')
T = os.path.join(REPO, 'target')
EXF = os.path.join(REPO, 'tools/excluded-sources.txt')
M2 = os.path.expanduser('~/.m2/repository')
KV = '1.9.24'

def log(*a):
    print(time.strftime('%H:%M:%S'), *a, flush=True)

def read_excluded():
    head, fixed, auto = [], [], []
    sect = None
    for l in open(EXF):
        s = l.rstrip('\n')
        if s.startswith('#'):
            if s.strip().lower().startswith('# fixed'):
                sect = 'fixed'
            elif s.strip().lower().startswith('# not compiling'):
                sect = 'auto'
            elif sect is None:
                head.append(s)
            continue
        if not s.strip():
            continue
        (fixed if sect == 'fixed' else auto).append(s.strip())
    return head, fixed, auto

def write_excluded(head, fixed, auto):
    with open(EXF, 'w') as f:
        f.write('\n'.join(head) + '\n')
        f.write('# fixed: duplicates and pieces that never compile on their own\n')
        for x in fixed: f.write(x + '\n')
        f.write('# not compiling yet\n')
        for x in sorted(set(auto)): f.write(x + '\n')

def all_sources():
    out = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                out.append(os.path.relpath(os.path.join(d, f), SRC))
    return sorted(out)

def excluded_by(rel, entries):
    for e in entries:
        if e.endswith('/'):
            if rel.startswith(e): return True
        elif rel == e: return True
    return False

def classpath():
    cpf = os.path.join(T, 'cp.txt')
    if not os.path.exists(cpf) or os.path.getmtime(cpf) < os.path.getmtime(os.path.join(REPO, 'pom.xml')):
        subprocess.run(['mvn', '-q', '-o', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf, '-DincludeScope=compile'], cwd=REPO, check=True, stdout=subprocess.DEVNULL)
    cp = [p for p in open(cpf).read().strip().split(':') if p and not p.endswith('.aar')]
    return [os.path.join(T, 'aar-classes')] + cp

def stub_dirs():
    return [d for d in [os.path.join(REPO, 'stubs/java')] if os.path.isdir(d)]

def files_in(dirs, ext):
    out = []
    for d in dirs:
        for p, _, fs in os.walk(d):
            out += [os.path.join(p, f) for f in fs if f.endswith(ext)]
    return out

def kotlinc(active, cp):
    kt = [os.path.join(SRC, r) for r in active if r.endswith('.kt')] + files_in(stub_dirs(), '.kt')
    if not kt: return {}, None
    java = [os.path.join(SRC, r) for r in active if r.endswith('.java')] + files_in(stub_dirs() + [os.path.join(T, 'generated-sources/r')], '.java')
    out = os.path.join(T, 'fp-kotlin')
    shutil.rmtree(out, ignore_errors=True)
    kcp = [f'{M2}/org/jetbrains/kotlin/kotlin-compiler/{KV}/kotlin-compiler-{KV}.jar',
           f'{M2}/org/jetbrains/kotlin/kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar',
           f'{M2}/org/jetbrains/kotlin/kotlin-script-runtime/{KV}/kotlin-script-runtime-{KV}.jar',
           f'{M2}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
           ] + glob.glob(f'{M2}/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar')[:1] + glob.glob(f'{M2}/org/jetbrains/annotations/13.0/*.jar')
    argf = os.path.join(T, 'fp-kotlin.args')
    with open(argf, 'w') as f:
        f.write('-no-stdlib\n-no-reflect\n-jvm-target\n17\n-Xjvm-default=all-compatibility\n-nowarn\n-d\n%s\n-cp\n%s\n' % (out, ':'.join(cp)))
        for x in kt + java: f.write(x + '\n')
    r = subprocess.run(cwd=REPO, args=['java', '-Xmx4g', '-Xss8m', '-cp', ':'.join(kcp), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argf], capture_output=True, text=True)
    errs = {}
    for l in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(?:e: |error: )(?:file://)?(/[^:]+\.kt):\s*\(?(\d+)', l) or re.match(r'^(\S+\.kt):(\d+):\d+: error:', l)
        if m:
            errs.setdefault(os.path.join(REPO, m.group(1)), []).append(l)
    if r.returncode != 0 and not errs:
        print((r.stdout + r.stderr)[-3000:])
        raise SystemExit('kotlinc failed without file errors')
    return errs, out

def javac(active, cp, kout):
    java = [os.path.join(SRC, r) for r in active if r.endswith('.java')] + files_in(stub_dirs() + [os.path.join(T, 'generated-sources/r')], '.java')
    out = os.path.join(T, 'fp-java')
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    argf = os.path.join(T, 'fp-java.args')
    with open(argf, 'w') as f:
        f.write('-d\n%s\n-cp\n%s\n-encoding\nUTF-8\n-proc:none\n-nowarn\n-Xmaxerrs\n1000000\n--release\n17\n-implicit:none\n' % (out, ':'.join(([kout] if kout else []) + cp)))
        for x in java: f.write(x + '\n')
    r = subprocess.run(cwd=REPO, args=['javac', '-J-Xmx4g', '@' + argf], capture_output=True, text=True)
    errs = {}
    for l in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(\S+\.java):(\d+): error:', l)
        if m: errs.setdefault(os.path.join(REPO, m.group(1)), []).append(l)
    if r.returncode != 0 and not errs:
        print((r.stdout + r.stderr)[-3000:])
        raise SystemExit('javac failed without file errors')
    return errs

def slot():
    """At most 5 compiles run at once on this machine (memory): hold one of three lock files."""
    while True:
        for i in range(5):
            f = open(f'/tmp/.mango-compile-slot-{i}', 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2 + random.random() * 3)

IMPORT = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)

def closure(srcs, fixed, auto):
    """Files that import a class whose file is left out can't compile either: leave them out too."""
    imports = {}
    for r in srcs:
        try:
            imports[r] = IMPORT.findall(open(os.path.join(SRC, r), errors='replace').read())
        except OSError:
            imports[r] = []
    added = []
    while True:
        out = set(os.path.splitext(r)[0].replace('/', '.') for r in srcs if excluded_by(r, fixed) or excluded_by(r, auto) or r in added)
        new = []
        for r in srcs:
            if excluded_by(r, fixed) or excluded_by(r, auto) or r in added:
                continue
            for imp in imports[r]:
                parts = imp.split('.')
                if any('.'.join(parts[:k]) in out for k in range(2, len(parts) + 1)):
                    new.append(r); break
        if not new:
            return added
        added += new

def main():
    lock = slot()
    open(os.path.join(T, 'fp-errors.txt'), 'w').close()
    head, fixed, auto = read_excluded()
    if '--readmit' in flags:
        auto = []
    cp = classpath()
    srcs = all_sources()
    rnd = 0
    while True:
        rnd += 1
        if '--no-closure' not in flags:
            extra = closure(srcs, fixed, auto)
            if extra:
                log(f'  closure: {len(extra)} files import a class that is left out')
                auto += extra
        active = [r for r in srcs if not excluded_by(r, fixed) and not excluded_by(r, auto)]
        log(f'round {rnd}: {len(active)} active, {len(auto)} excluded')
        kerr, kout = kotlinc(active, cp)
        bad = set()
        for p in kerr:
            if p.startswith(SRC + '/'): bad.add(os.path.relpath(p, SRC))
            else: print('error outside src/main/java:', kerr[p][:3])
        with open(os.path.join(T, 'fp-errors.txt'), 'a') as ef:
            for p in kerr: ef.write('\n'.join(kerr[p]) + '\n')
        if bad:
            log(f'  kotlin: {len(bad)} files with errors')
            auto += sorted(bad); write_excluded(head, fixed, auto); continue
        if kerr: raise SystemExit('errors outside src/main/java (stubs?)')
        jerr = javac(active, cp, kout)
        for p in jerr:
            if p.startswith(SRC + '/'): bad.add(os.path.relpath(p, SRC))
            else: print('error outside src/main/java:', jerr[p][:3])
        with open(os.path.join(T, 'fp-errors.txt'), 'a') as ef:
            for p in jerr: ef.write('\n'.join(jerr[p]) + '\n')
        if bad:
            log(f'  javac: {len(bad)} files with errors')
            auto += sorted(bad); write_excluded(head, fixed, auto); continue
        if jerr: raise SystemExit('errors outside src/main/java (stubs?)')
        break
    write_excluded(head, fixed, auto)
    log(f'fixpoint: {len(active)} compile, {len(auto)} excluded (+{len(fixed)} fixed)')

main()
