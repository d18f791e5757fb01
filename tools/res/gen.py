#!/usr/bin/env python3
"""Generate src/main/res from the code (run scan.py first)."""
import os, re, json, sys, collections, hashlib, struct, zlib, shutil, glob
ROOT = sys.argv[1] if len(sys.argv) > 1 else '.'
HERE = os.path.dirname(os.path.abspath(__file__))
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
sc = json.load(open(os.path.join(HERE, 'scan.json')))
tables = sc['tables']
named = {t: set(v) for t, v in sc['named'].items()}
raw = {t: {int(v): c for v, c in d.items()} for t, d in sc['raw'].items()}
sys.path.insert(0, HERE)
from scan import snake, strip_comments, files, clean, code

# ---------- AAR resources (names defined by libraries) ----------
aar = collections.defaultdict(set)
aar_attr_fmt = {}
for d in glob.glob(os.path.join(ROOT, 'target/aar-res/*')):
    for f in glob.glob(d + '/values*/*.xml'):
        s = open(f, encoding='utf-8', errors='replace').read()
        for m in re.finditer(r'<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|declare-styleable|item type="(\w+)")\s[^>]*?name="([^"]+)"', s):
            t = m.group(2) or m.group(1)
            aar[t].add(m.group(3).replace('.', '_'))
        for m in re.finditer(r'<attr\s+name="([^"]+)"', s):
            aar['attr'].add(m.group(1))
    for sub in glob.glob(d + '/*'):
        t = os.path.basename(sub).split('-')[0]
        if t in ('values',):
            continue
        for f in os.listdir(sub):
            aar[t].add(f.split('.')[0])
            if t == 'layout':
                for m in re.finditer(r'@\+id/(\w+)', open(os.path.join(sub, f), errors='replace').read()):
                    aar['id'].add(m.group(1))

# ---------- names for every number ----------
num2name = collections.defaultdict(dict)   # type -> value -> name
name2num = collections.defaultdict(dict)
for t, tab in tables.items():
    for n, v in tab.items():
        num2name[t][v] = n; name2num[t][n] = v

def stubname(s):
    s = re.sub(r'[^a-z0-9_]', '_', s.lower()).strip('_')
    return s if s and not s[0].isdigit() else 'v_' + s

special = {('anim', 0x7f010032): 'rotate_anim', ('style', 0x7f110115): 'popup_anim_style'}
for t, d in raw.items():
    for v in sorted(d):
        if v in num2name[t]:
            continue
        cands = [c for c, _ in collections.Counter(d[v]).most_common()]
        if (t, v) in special:
            cands = [special[(t, v)]]
        name = None
        for c in cands:
            c = stubname(c)
            if c not in name2num[t]:
                name = c; break
        if name is None:
            name = (stubname(cands[0]) + '_%04x' % (v & 0xffff)) if cands else '%s_%04x' % ({'id': 'view', 'layout': 'layout'}.get(t, t), v & 0xffff)
        num2name[t][v] = name; name2num[t][name] = v

def resolve(t, ref):
    """ref: 'R.id.x' text or number string -> name"""
    ref = ref.strip()
    m = re.match(r'(?:[\w.]*\.)?R2?\.(\w+)\.(\w+)$', ref)
    if m:
        return m.group(2)
    try:
        v = int(ref, 0)
    except ValueError:
        return None
    for tt in (t, 'id', 'layout', 'drawable', 'string', 'style', 'color', 'anim'):
        if v in num2name.get(tt, {}):
            return num2name[tt][v]
    return None

# names used per type
used = collections.defaultdict(set)
for t, s in named.items():
    used[t] |= s
for t, d in raw.items():
    for v in d:
        used[t].add(num2name[t][v])

# ---------- layouts ----------
FRAMEWORK_PKGS = ('android.widget.', 'android.webkit.', 'android.app.', 'android.view.')
def imports_of(s):
    imp = {}
    for m in re.finditer(r'^import\s+([\w.]+)\.(\w+)\s*;?\s*$', s, re.M):
        imp[m.group(2)] = m.group(1) + '.' + m.group(2)
    return imp
def pkg_of(s):
    m = re.search(r'^package\s+([\w.]+)', s, re.M)
    return m.group(1) if m else ''

# class index: simple and fq name -> (fq, super simple/fq)
classes = {}
for k, s in clean.items():
    pk = pkg_of(s)
    imp = imports_of(s)
    for m in re.finditer(r'\bclass\s+(\w+)(?:<[^>{]*>)?\s*(?:(?:@\w+\s*)*(?:(?:internal|private|public)\s+)?constructor\s*)?(?:\((?:[^()]|\([^()]*\))*\))?\s*(?:extends\s+([\w.]+)|:\s*([\w.]+))?', s):
        name = m.group(1)
        sup = m.group(2) or m.group(3)
        fq = pk + '.' + name
        if sup:
            sup = imp.get(sup.split('.')[0], sup) if '.' not in sup else sup
            if '.' not in sup:
                sup = pk + '.' + sup
        classes.setdefault(fq, sup)

def fq_type(simple, s):
    simple = re.sub(r'<.*', '', simple).strip()
    if '.' in simple and simple[0].islower():
        return simple
    imp = imports_of(s)
    if simple in imp:
        return imp[simple]
    fw = {'View': 'android.view.View', 'ViewGroup': 'android.view.ViewGroup', 'ViewStub': 'android.view.ViewStub',
          'SurfaceView': 'android.view.SurfaceView', 'TextureView': 'android.view.TextureView', 'WebView': 'android.webkit.WebView'}
    if simple in fw:
        return fw[simple]
    pk = pkg_of(s)
    if pk + '.' + simple in classes:
        return pk + '.' + simple
    return 'android.widget.' + simple

def existing(fq):
    """an own class the code names under a package that lacks it: the class of that name that exists"""
    if fq.startswith(('com.lorbevia.', 'com.en.')) and fq not in classes:
        same = sorted(c for c in classes if c.split('.')[-1] == fq.split('.')[-1])
        if same:
            return same[0]
    return fq

NOCHILD = ('RecyclerView', 'ListView', 'GridView', 'Spinner', 'ViewPager2', 'AdapterView', 'ExpandableListView', 'AppCompatSpinner', 'Banner', 'WebView')
GROUPS = ('Layout', 'LayoutCompat', 'ViewGroup', 'ScrollView', 'CardView', 'Toolbar', 'RadioGroup', 'ViewFlipper', 'ViewAnimator',
          'ViewSwitcher', 'TextSwitcher', 'ImageSwitcher', 'ViewPager', 'TableRow', 'MotionLayout', 'TabLayout', 'ChipGroup', 'BottomNavigationView', 'NavigationView')
def kind(fq, depth=0):
    """'group', 'scroll', 'nochild' or 'view'"""
    simple = fq.split('.')[-1]
    if simple in NOCHILD or fq.endswith('.RecyclerView') or simple.endswith('RecyclerView'):
        return 'nochild'
    if simple.endswith('ScrollView') and fq.startswith(('android.', 'androidx.')):
        return 'scroll'
    if fq.startswith(('android.', 'androidx.', 'com.google.')):
        if simple.endswith(GROUPS) and simple not in ('TextInputLayout',):
            return 'group'
        return 'view'
    sup = classes.get(fq)
    if sup and depth < 10:
        return kind(sup, depth + 1)
    if simple.endswith(('Layout', 'ViewGroup')):
        return 'group'
    return 'view'

layouts = collections.OrderedDict()   # name -> {'root': fq, 'merge': bool, 'views': OrderedDict(id->fq), 'includes': {id: layout}}
def L(name):
    if name not in layouts:
        layouts[name] = {'name': name, 'root': None, 'merge': False, 'views': collections.OrderedDict(), 'includes': {}, 'stubs': {}}
    return layouts[name]
def addview(lay, idn, fq):
    if not idn:
        return
    fq = existing(fq)
    if fq.endswith('Binding'):
        b = fq.split('.')[-1]
        if b in binding_layout and binding_layout[b] != lay['name']:
            lay['includes'].setdefault(idn, b)
        return
    cur = lay['views'].get(idn)
    if cur is None or cur in ('android.view.View', 'android.view.ViewGroup'):
        lay['views'][idn] = fq

binding_layout = {}
binding_vars = {}
DB = 'com/lorbevia/mango/databinding/'
for k, s in sorted(clean.items()):
    if not k.startswith(DB):
        continue
    cls = os.path.basename(k)[:-5]
    m = re.search(r'inflate\(\s*((?:R\.layout\.)?\w+)\s*,', s)
    lname = resolve('layout', m.group(1)) if m else None
    if not lname:
        lname = snake(cls[:-len('Binding')])
    binding_layout[cls] = lname
for k, s in sorted(clean.items()):
    if not k.startswith(DB):
        continue
    cls = os.path.basename(k)[:-5]
    lname = binding_layout[cls]
    lay = L(lname)
    m = re.search(r'public\s+([\w.]+)\s+getRoot\s*\(', s)
    lay['root'] = fq_type(m.group(1), s) if m else 'android.widget.FrameLayout'
    if re.search(r'inflate\(\s*@NonNull\s+LayoutInflater\s+\w+\s*,\s*@NonNull\s+ViewGroup\s+\w+\s*\)', s):
        lay['merge'] = True
    inc = {}
    for m in re.finditer(r'(\w+Binding)\s+\w+\s*=\s*\1\.bind\(\s*(\w+)\s*\)', s):
        inc[m.group(2)] = m.group(1)
    bvars = binding_vars.setdefault(cls, {})
    for m in re.finditer(r'\bid\s*=\s*([\w.]+)\s*;\s*(?:final\s+)?([\w.<>]+)\s+(\w+)\s*=([^;]*);', s):
        idn = resolve('id', m.group(1))
        typ, var = m.group(2), m.group(3)
        bvars[var] = idn
        if var in inc:
            lay['includes'][idn] = inc[var]
            continue
        fq = fq_type(typ, s)
        addview(lay, idn, fq)
    for m in re.finditer(r'([\w.<>]+)\s+(\w+)\s*=\s*(?:\([\w.]+\)\s*)?\w+\.findViewById\(\s*((?:R\.id\.)\w+|\d+)\s*\)', s):
        addview(lay, resolve('id', m.group(3)), fq_type(m.group(1), s))
        bvars[m.group(2)] = resolve('id', m.group(3))
    # a constructor parameter assigned to a field of another name: callers use the field name
    for m in re.finditer(r'this\.(\w+)\s*=\s*(\w+)\s*;', s):
        if m.group(2) in bvars and m.group(1) not in bvars:
            bvars[m.group(1)] = bvars[m.group(2)]

# ButterKnife
def target_layouts(base_rel):
    """layout names used as the screen's own layout by a class (and its pieces)"""
    out = []
    d, b = os.path.dirname(base_rel), os.path.basename(base_rel)
    texts = [clean[k] for k in clean if os.path.dirname(k) == d and re.fullmatch(re.escape(b) + r'(\.\d+)?\.(java|kt)', os.path.basename(k))]
    for s in texts:
        for m in re.finditer(r'(?:getLayoutId\s*\(\s*\)\s*(?::\s*Int\s*)?(?:\{\s*return|=)|setContentView\(|inflate\(|View\.inflate\(\s*[\w.()]+\s*,)\s*((?:R\.layout\.)?\w+)', s):
            n = resolve('layout', m.group(1))
            if n and (m.group(1).startswith('R.layout') or m.group(1)[0].isdigit()):
                out.append(n)
    return list(dict.fromkeys(out)), texts

bk_targets = {}
for k, s in sorted(clean.items()):
    if not k.endswith('_ViewBinding.java'):
        continue
    base_rel = k[:-len('_ViewBinding.java')]
    lnames, texts = target_layouts(base_rel)
    bk_targets[k] = lnames
    views = []
    for m in re.finditer(r'Utils\.(?:findRequiredViewAsType|findOptionalViewAsType|d|castView|b)\(\s*\w+\s*,\s*([\w.]+)\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', s):
        views.append((resolve('id', m.group(1)), fq_type(m.group(2), s)))
    for m in re.finditer(r'Utils\.findRequiredView\(\s*\w+\s*,\s*([\w.]+)\s*,', s):
        views.append((resolve('id', m.group(1)), 'android.view.View'))
    for t in texts:
        for m in re.finditer(r'@BindView\(\s*([\w.]+)\s*\)\s*(?:@\w+\s*)*(?:(?:public|private|protected|static)\s+)*([\w.<>]+)\s+\w+\s*;', t):
            views.append((resolve('id', m.group(1)), fq_type(m.group(2), t)))
    for ln in lnames[:1]:
        lay = L(ln)
        for idn, fq in views:
            addview(lay, idn, fq)

# other code: layouts a file inflates + views it looks up
LOOK = [
    (r'\(\s*([\w.]+)\s*\)\s*[\w.()\[\]]*?\s*\.?(?:findViewById|getView)\(\s*([\w.]+)\s*\)', 1, 2),
    (r'([A-Z][\w.]*)\s+\w+\s*=\s*[\w.()\[\]]*?\.?(?:findViewById|getView)\(\s*([\w.]+)\s*\)', 1, 2),
    (r'findViewById<([\w.]+)>\(\s*([\w.]+)\s*\)', 1, 2),
    (r'getView<([\w.]+)>\(\s*([\w.]+)\s*\)', 1, 2),
    (r'\.setText\(\s*((?:R\.id\.)\w+|21\d{8})\s*,', 'TextView', 1),
    (r'\.(?:setImageResource|setImageBitmap|setImageDrawable)\(\s*((?:R\.id\.)\w+|21\d{8})\s*,', 'ImageView', 1),
    (r'(?:findViewById|getView|addOnClickListener|setGone|setVisible|setBackgroundRes|setBackgroundColor|setTextColor|setOnClickListener)\(\s*((?:R\.id\.)\w+|21\d{8})\s*[,)]', 'View', 1),
]
for k, s in sorted(clean.items()):
    if k.startswith(DB) or k.endswith('_ViewBinding.java'):
        continue
    lns = []
    for m in re.finditer(r'(?<![\w.])(?:R\.layout\.(\w+)|(0x7f0b[0-9a-fA-F]{4}|21314\d{5}))', s):
        n = m.group(1) or num2name['layout'].get(int(m.group(2), 0))
        if n:
            lns.append(n)
    lns = list(dict.fromkeys(lns))
    if not lns:
        continue
    views = []
    for rx, ti, ii in LOOK:
        for m in re.finditer(rx, s):
            ref = m.group(ii)
            if not (ref.startswith(('R.id.', 'R2.id.')) or ref.isdigit() or ref.startswith('0x')):
                continue
            idn = resolve('id', ref)
            typ = m.group(ti) if isinstance(ti, int) else ti
            fq = fq_type(typ, s)
            views.append((idn, fq))
    # field = x.findViewById(ID) / val field: T = findViewById(ID): the field's declared type
    for m in re.finditer(r'(?:(\w+)\s*=|(\w+)\s*:\s*([\w.]+)\s*=)\s*[\w.()]*?findViewById\(\s*((?:R\.id\.)\w+|21\d{8})\s*\)', s):
        idn = resolve('id', m.group(4))
        if m.group(3):
            typ = m.group(3)
        else:
            d = re.search(r'([A-Z][\w.]*)(?:<[^>]*>)?\s+' + re.escape(m.group(1)) + r'\s*[;=,)]', s) or re.search(r'\b' + re.escape(m.group(1)) + r'\s*:\s*([A-Z][\w.]*)', s)
            typ = d.group(1) if d else None
        if idn and typ and typ not in ('View', 'int', 'String'):
            views.append((idn, fq_type(typ, s)))
    for ln in lns:
        lay = L(ln)
        for idn, fq in views:
            addview(lay, idn, fq)
for t in ('layout',):
    for n in used[t]:
        L(n)

# ViewStubs: the layout each one inflates, from the binding bound to its inflated view
stub_layout = {}
for k, s in sorted(clean.items()):
    if k.startswith(DB):
        continue
    pairs = [(m.group(1), m.group(2)) for m in re.finditer(r'(\w+Binding)\.bind\(\s*[\w.()?!]*?(\w+)\s*[?!]*\.inflate\(\s*\)\s*\)', s)]
    for m in re.finditer(r'(\w+)\s*=\s*[\w.()?!]*?(\w+)\s*[?!]*\.inflate\(\s*\)\s*;', s):
        b = re.search(r'(\w+Binding)\.bind\(\s*' + m.group(1) + r'\s*\)', s)
        if b:
            pairs.append((b.group(1), m.group(2)))
    for tb, field in pairs:
        if tb not in binding_layout:
            continue
        for hc, bv in binding_vars.items():
            if field in bv and re.search(r'\b' + hc + r'\b', s):
                stub_layout[(binding_layout[hc], bv[field])] = binding_layout[tb]
    # (Type) binding.stub.inflate()  /  binding.stub.inflate() as Type
    casts = [(m.group(1), m.group(2)) for m in re.finditer(r'\(\s*([A-Z]\w+)\s*\)\s*[\w.()?!]*?(\w+)\s*[?!]*\.inflate\(\s*\)', s)]
    casts += [(m.group(2), m.group(1)) for m in re.finditer(r'(\w+)\s*[?!]*\.inflate\(\s*\)\s*as\??\s*([A-Z]\w+)', s)]
    for typ, field in casts:
        if typ in ('View', 'ViewGroup', 'ViewStub') or typ.endswith('Binding'):
            continue
        for hc, bv in binding_vars.items():
            if field in bv and re.search(r'\b' + hc + r'\b', s):
                key = (binding_layout[hc], bv[field])
                if key not in stub_layout:
                    ln = 'viewstub_' + bv[field].lower()
                    L(ln)['root'] = existing(fq_type(typ, s))
                    stub_layout[key] = ln
    # ((ViewStub) findViewById(N)).inflate() cast to a view class
    for m in re.finditer(r'\(\s*(\w+)\s*\)\s*\(\s*\(\s*ViewStub\s*\)\s*[\w.()]*?findViewById\(\s*((?:R\.id\.)?\w+)\s*\)\s*\)\s*\.inflate\(\s*\)', s):
        idn = resolve('id', m.group(2))
        if not idn:
            continue
        ln = 'viewstub_' + idn
        L(ln)['root'] = fq_type(m.group(1), s)
        for lname, lay in layouts.items():
            if idn in lay['views']:
                lay['views'][idn] = 'android.view.ViewStub'
                stub_layout[(lname, idn)] = ln
print('stub layouts', len(stub_layout))

# ---------- write ----------
if os.path.isdir(RES):
    for sub in os.listdir(RES):
        if sub not in ('xml',):
            shutil.rmtree(os.path.join(RES, sub))
os.makedirs(RES, exist_ok=True)
def w(rel, text):
    p = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w').write(text)
def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')

X = '<?xml version="1.0" encoding="utf-8"?>\n'
def vals(lines):
    return X + '<resources>\n' + ''.join('    ' + l + '\n' for l in lines) + '</resources>\n'

# ids
all_ids = set(tables['id']) | used['id']
for lay in layouts.values():
    all_ids |= set(lay['views']) | set(lay['includes'])
all_ids.discard(None)
w('values/ids.xml', vals('<item type="id" name="%s"/>' % n for n in sorted(all_ids)))

# layouts
def hexcol(name, light=False):
    h = hashlib.md5(name.encode()).digest()
    if light:
        return '#%02X%02X%02X' % (160 + h[0] % 96, 160 + h[1] % 96, 160 + h[2] % 96)
    return '#%02X%02X%02X' % (40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160)

def tag(fq):
    for p in FRAMEWORK_PKGS:
        if fq.startswith(p) and fq.count('.') == 2:
            return fq[len(p):]
    return fq
LP = 'android:layout_width="match_parent" android:layout_height="wrap_content"'
for ln, lay in layouts.items():
    root = lay['root'] or 'android.widget.FrameLayout'
    rk = kind(root)
    kids = []
    for idn, fq in lay['views'].items():
        if idn in lay['includes']:
            continue
        t = tag(fq)
        if t == 'ViewStub':
            tl = stub_layout.get((ln, idn))
            kids.append('<ViewStub android:id="@+id/%s"%s %s />' % (idn, ' android:layout="@layout/%s"' % tl if tl else '', LP))
        else:
            kids.append('<%s android:id="@+id/%s" %s />' % (t, idn, LP))
    for idn, b in lay['includes'].items():
        kids.append('<include android:id="@+id/%s" layout="@layout/%s" %s />' % (idn, binding_layout.get(b, snake(b[:-7])), LP))
    NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    if lay['merge']:
        body = '<merge %s>\n%s</merge>\n' % (NS, ''.join('    %s\n' % k for k in kids))
    elif rk == 'view' or rk == 'nochild':
        rid = ''
        if len(lay['views']) == 1 and not lay['includes']:
            rid = ' android:id="@+id/%s"' % list(lay['views'])[0]; kids = []
        body = '<%s %s\n    android:layout_width="match_parent" android:layout_height="match_parent"%s />\n' % (tag(root), NS, rid)
        if kids:
            print('layout %s: root %s cannot hold %d views' % (ln, root, len(kids)))
    elif rk == 'scroll':
        body = '<%s %s\n    android:layout_width="match_parent" android:layout_height="match_parent">\n    <LinearLayout android:orientation="vertical" android:layout_width="match_parent" android:layout_height="wrap_content">\n%s    </LinearLayout>\n</%s>\n' % (
            tag(root), NS, ''.join('        %s\n' % k for k in kids), tag(root))
    else:
        extra = ' android:orientation="vertical"' if root.split('.')[-1] in ('LinearLayout', 'LinearLayoutCompat') else ''
        body = '<%s %s\n    android:layout_width="match_parent" android:layout_height="match_parent"%s>\n%s</%s>\n' % (
            tag(root), NS, extra, ''.join('    %s\n' % k for k in kids), tag(root))
    w('layout/%s.xml' % ln, X + body)

json.dump({'layouts': layouts, 'binding_layout': binding_layout, 'bk_targets': bk_targets,
           'num2name': {t: {str(v): n for v, n in d.items()} for t, d in num2name.items()}},
          open(os.path.join(HERE, 'model.json'), 'w'), indent=0)

# strings with format args
def string_args():
    need = {}
    for k, s in clean.items():
        for m in re.finditer(r'(?<![\w.])(R\.string\.(\w+)|(0x7f10[0-9a-fA-F]{4}|2131(?:7[5-9]\d|8[01]\d)\d{3}))(?![\w.])', s):
            name = m.group(2) or num2name['string'].get(int(m.group(3), 0))
            if not name:
                continue
            # enclosing call
            i, depth = m.start() - 1, 0
            while i >= 0:
                c = s[i]
                if c == ')': depth += 1
                elif c == '(':
                    if depth == 0: break
                    depth -= 1
                elif c in ';{}' and depth == 0:
                    i = -1; break
                i -= 1
            if i < 0:
                continue
            fn = re.search(r'([\w]+)\s*$', s[:i])
            fn = fn.group(1) if fn else ''
            def args_after(pos):
                """count top-level args starting at pos (just after first arg) until the closing paren"""
                depth, n, j = 0, 0, pos
                while j < len(s):
                    c = s[j]
                    if c in '([{': depth += 1
                    elif c in ')]}':
                        if depth == 0: return n, j
                        depth -= 1
                    elif c == ',' and depth == 0: n += 1
                    j += 1
                return n, j
            cnt = None
            if fn in ('getString', 'getText') and not s[i + 1:m.start()].strip():
                n, end = args_after(m.end())
                cnt = n
                if n == 0:
                    rest = s[end + 1:end + 12]
                    if re.match(r'\s*\.format\(', rest):
                        j = s.index('(', end + 1)
                        n2, _ = args_after(j + 1)
                        cnt = n2 + (1 if s[j + 1:j + 3].strip() not in (')',) else 0)
                    else:
                        # String.format(..., getString(X), a, b)
                        k2, d2 = i - 1, 0
                        while k2 >= 0:
                            c = s[k2]
                            if c == ')': d2 += 1
                            elif c == '(':
                                if d2 == 0: break
                                d2 -= 1
                            elif c in ';{}' and d2 == 0:
                                k2 = -1; break
                            k2 -= 1
                        if k2 >= 0 and re.search(r'format\s*$', s[:k2]):
                            n3, _ = args_after(end + 1)
                            cnt = n3
            if cnt:
                need[name] = min(need.get(name, 99), cnt)
    # String s = getString(X); ... String.format(s, a, b) / s.format(a)
    for k, s in clean.items():
        for m in re.finditer(r'(\w+)\s*=\s*[\w.()]*?getString\(\s*(R\.string\.(\w+)|(0x7f10[0-9a-fA-F]{4}|2131(?:7[5-9]\d|8[01]\d)\d{3}))\s*\)\s*;?', s):
            name = m.group(3) or num2name['string'].get(int(m.group(4), 0))
            v = m.group(1)
            f = re.search(r'format\(\s*(?:Locale\.\w+\s*,\s*)?' + re.escape(v) + r'\s*,([^;]*)', s[m.end():m.end() + 3000]) or \
                re.search(r'\b' + re.escape(v) + r'\.format\(([^;]*)', s[m.end():m.end() + 3000])
            if name and f:
                depth, n = 0, 1
                for ch in f.group(1):
                    if ch in '([{': depth += 1
                    elif ch in ')]}':
                        if depth == 0: break
                        depth -= 1
                    elif ch == ',' and depth == 0: n += 1
                need[name] = min(need.get(name, 99), n)
    return need
fmt = string_args()
json.dump(fmt, open(os.path.join(HERE, 'fmt.json'), 'w'))
def words(n):
    n = re.sub(r'^(mg_|str_|txt_|tv_|string_)', '', n)
    t = re.sub(r'(?<=[a-z])(?=[A-Z])', ' ', n).replace('_', ' ').strip()
    t = re.sub(r'\s+', ' ', t)
    return (t[:1].upper() + t[1:].lower()) if t else n
strs = set(tables['string']) | used['string']
lines = []
for n in sorted(strs):
    if n in aar['string'] and n not in used['string']:
        continue
    if n in aar['string']:
        continue
    v = esc(words(n))
    k = fmt.get(n, 0)
    if k:
        v += ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(k))
    lines.append('<string name="%s">%s</string>' % (n, v))
w('values/strings.xml', vals(['<string name="app_name">Mango</string>'] + [l for l in lines if 'name="app_name"' not in l]))

# colors
def colorval(n):
    l = n.lower()
    m = re.search(r'(?:^|_)([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?:$|_)', n)
    if m:
        return '#' + m.group(1).upper()
    for k, v in (('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#000000'), ('red', '#E53935'), ('green', '#43A047'),
                 ('blue', '#1E88E5'), ('yellow', '#FDD835'), ('gray', '#9E9E9E'), ('grey', '#9E9E9E'), ('primary', '#FF6F00'), ('accent', '#00897B'),
                 ('background', '#FAFAFA'), ('bg', '#F5F5F5')):
        if k in l:
            return v
    return hexcol(n)
w('values/colors.xml', vals('<color name="%s">%s</color>' % (n, colorval(n)) for n in sorted(used['color']) if n not in aar['color']))

# styles
def style_parent(n):
    l = n.lower()
    if 'bottomsheet' in l:
        return 'Theme.MaterialComponents.Light.BottomSheetDialog'
    if 'dialog' in l or 'style_' in l:
        return 'Theme.MaterialComponents.Light.Dialog'
    if 'anim' in l:
        return None
    return 'Theme.MaterialComponents.Light.NoActionBar'
st = ['<style name="AppTheme" parent="Theme.MaterialComponents.Light.NoActionBar" />']
for n in sorted(used['style']):
    if n == 'AppTheme' or n in aar['style']:
        continue
    p = style_parent(n)
    st.append('<style name="%s"%s />' % (n, ' parent="%s"' % p if p else ''))
w('values/styles.xml', vals(st))

# styleables and attrs
ORDERED = {  # styleables read by index: attrs named so that aapt's order is the index order
    'AvatarView': [('avFrameInset', 'dimension'), ('avImage', 'reference'), ('avRing', 'reference'), ('avRingWidth', 'dimension')],
    'AudioUserView': [('auvAvatarMargin', 'dimension'), ('auvBorderWidth', 'dimension'), ('auvHeadboxSize', 'dimension'), ('auvName', 'string')],
    'HexagonImageView': [('hexStrokeColor', 'color'), ('hexStrokeWidth', 'dimension')],
    'RoundConstraintLayout': [('rclRadius', 'dimension')],
}
FMT = [('getColor', 'color'), ('getDimension', 'dimension'), ('getLayoutDimension', 'dimension'), ('getBoolean', 'boolean'),
       ('getInt', 'integer|reference'), ('getFloat', 'float'), ('getString', 'string'), ('getText', 'string'), ('getDrawable', 'reference'),
       ('getResourceId', 'reference'), ('getColorStateList', 'color|reference')]
sty = collections.OrderedDict()
allsty = set(used['styleable'])
for n in sorted(allsty):
    if '_' not in n or n.split('_')[0] in ORDERED:
        sty.setdefault(n, [])
for n in sorted(allsty):
    if n in sty:
        continue
    base = max((b for b in sty if n.startswith(b + '_')), key=len, default=None)
    if base is None:
        base = n.split('_')[0]; sty.setdefault(base, [])
    attr = n[len(base) + 1:]
    f = 'reference|string|color|dimension|integer|boolean|float'
    for k, s in clean.items():
        m = re.search(r'\.(get\w+)\(\s*R\.styleable\.' + n + r'\b', s)
        if m:
            for p, ff in FMT:
                if m.group(1).startswith(p):
                    f = ff; break
            break
    sty[base].append((attr, f))
for b, a in ORDERED.items():
    sty[b] = a
alines, defined = [], set()
for b, attrs in sty.items():
    alines.append('<declare-styleable name="%s">' % b)
    for a, f in attrs:
        if a.startswith('android_'):
            alines.append('    <attr name="android:%s" />' % a[8:])
        elif a in aar['attr'] or a in defined:
            alines.append('    <attr name="%s" />' % a)
        else:
            alines.append('    <attr name="%s" format="%s" />' % (a, f)); defined.add(a)
    alines.append('</declare-styleable>')
w('values/attrs.xml', vals(alines))

# art
def png(path, rgb, size=8):
    r, g, b = rgb
    rowb = b'\x00' + bytes([r, g, b]) * size
    data = zlib.compress(rowb * size, 9)
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    out = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0)) + chunk(b'IDAT', data) + chunk(b'IEND', b'')
    p = os.path.join(RES, path)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'wb').write(out)
def rgb(hexs):
    return tuple(int(hexs[i:i + 2], 16) for i in (1, 3, 5))
SEL = re.compile(r'(selector|_sel_|_sel$|^sel_|_state|_check|_switch|tab_bg|_toggle)')
alias = []
def fname(t, n):
    if re.fullmatch(r'[a-z0-9_]+', n):
        return n
    f = n.lower() + '_file'
    alias.append('<item type="%s" name="%s">@%s/%s</item>' % (t, n, t, f))
    return f
for n in sorted(used['drawable']):
    if n in aar['drawable']:
        continue
    n = fname('drawable', n)
    light = n.startswith(('bg_', 'shape_')) or '_bg' in n
    if SEL.search(n):
        a, b = hexcol(n), hexcol(n + '_on', True)
        w('drawable/%s.xml' % n, X + '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
          '    <item android:state_selected="true"><shape><solid android:color="%s" /></shape></item>\n'
          '    <item android:state_checked="true"><shape><solid android:color="%s" /></shape></item>\n'
          '    <item android:state_pressed="true"><shape><solid android:color="%s" /></shape></item>\n'
          '    <item><shape><solid android:color="%s" /></shape></item>\n</selector>\n' % (b, b, b, a))
    else:
        png('drawable/%s.png' % n, rgb(hexcol(n, light)))
for n in sorted(used['mipmap']):
    if n not in aar['mipmap']:
        n = fname('mipmap', n)
        png('mipmap-xxhdpi/%s.png' % n, rgb(hexcol(n)))
for n in sorted(used['anim']):
    if 'rotate' in n:
        body = '<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%" android:pivotY="50%" android:duration="1000" android:repeatCount="-1" />\n'
    else:
        body = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:fromAlpha="0.3" android:toAlpha="1.0" android:duration="800" android:repeatMode="reverse" android:repeatCount="-1" />\n'
    w('anim/%s.xml' % n, X + body)
for n in sorted(used['raw']):
    # a short silent 8 kHz mono 16-bit WAV
    samples = b'\x00\x00' * 800
    hdr = b'RIFF' + struct.pack('<I', 36 + len(samples)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 16000, 2, 16) + b'data' + struct.pack('<I', len(samples))
    p = os.path.join(RES, 'raw/%s.wav' % n); os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'wb').write(hdr + samples)

w('values/aliases.xml', vals(alias))
# public.xml: every number the code gives
pub = []
have = {'id': all_ids, 'string': strs | aar['string'], 'drawable': used['drawable'],
        'layout': set(layouts), 'color': used['color'] | aar['color'], 'style': used['style'] | aar['style'] | {'AppTheme'},
        'anim': used['anim'] | aar['anim']}
for t in ('color', 'drawable', 'id', 'layout', 'string', 'style'):
    for v, n in sorted(num2name[t].items()):
        if n in have[t]:
            pub.append('<public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
w('values/public.xml', vals(pub))
print('layouts', len(layouts), 'ids', len(all_ids), 'strings', len(lines), 'drawables', len(used['drawable']), 'public', len(pub))
