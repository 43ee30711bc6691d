#!/usr/bin/env python3
"""Writes a plain placeholder under src/main/assets for every asset path the code names.

PNGs are one solid colour, sized so every region, quad and frame grid the code cuts from them
fits (64x64 when nothing is cut; bitmap fonts a 10x10 grid of 32px cells). Sounds are a short
silent Ogg Vorbis (tools/silent.ogg), .psi files a 128-byte particle record, Data.jet an empty JET.

Usage: tools/make_placeholders.py   (from the project folder; writes only the missing files)
"""
import os, re, shutil, struct, zlib
from placeholder_png import write_png

SRC, OUT = "src/main/java", "src/main/assets"
# Sheets whose frame grids are cut through a constructor parameter, out of this scan's reach
SHEETS = {"BeatItFly/Character/Striker/": (1024, 1024)}
NUM = r"([^,()]+(?:\([^()]*\)[^,()]*)*)"


def num(e):
    try:
        # A texture's own origin (tex.imageX, tex.imageY) counts as 0.
        e = re.sub(r"\b(?:\w+\.)+dst[XY]\b", "0", e)
        return float(eval(re.sub(r"(\d)[fFdD]\b", r"\1", re.sub(r"\((int|float)\)", "", e)), {}))
    except Exception:
        return None


code = ""
files = []  # the text of each source file
for d, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(".java"):
            files.append(open(os.path.join(d, f), encoding="utf-8").read())
            code += files[-1]
paths = set(re.findall(r'"((?:[\w ./-])+\.(?:png|psi|ogg|jet))"', code))
size = {}  # path -> [w, h]


def need(path, w, h):
    s = size.setdefault(path, [1, 1])
    s[0], s[1] = max(s[0], int(w)), max(s[1], int(h))


for m in re.finditer(r'load(?:Texture)?Region\(\s*"([^"]+)"\s*,\s*' + r"\s*,\s*".join([NUM] * 4) + r"\)", code):
    x, y, w, h = (num(a) for a in m.groups()[1:])
    if None not in (x, y, w, h):
        need(m.group(1), x + w, y + h)
owner = {}  # variable name -> texture paths
for m in re.finditer(r'(\w+)\s*=\s*Engine\.loadTexture\(\s*"([^"]+)"\s*\)', code):
    owner.setdefault(m.group(1), set()).add(m.group(2))
for text in files:
    # A texture handed to another variable of the same file (texture = ServiceRegistry.coinGoldTexture;)
    # is cut through that variable.
    local = dict(owner)
    for m in re.finditer(r"(\w+)\s*=\s*(?:\w+\.)*(\w+)\s*;", text):
        if m.group(2) in owner and m.group(1) != m.group(2):
            local[m.group(1)] = local.get(m.group(1), set()) | owner[m.group(2)]
    for m in re.finditer(r"new Quad\(\s*(?:[\w]+\.)*(\w+)\s*,\s*" + r"\s*,\s*".join([NUM] * 4) + r"\)", text):
        x, y, w, h = (num(a) for a in m.groups()[1:])
        if None not in (x, y, w, h):
            for p in local.get(m.group(1), ()):
                need(p, x + w, y + h)
    for m in re.finditer(r"new FrameAnimator\(\s*(?:[\w]+\.)*(\w+)\s*,\s*" + r"\s*,\s*".join([NUM] * 6) + r"\)", text):
        n, _, x, y, w, h = (num(a) for a in m.groups()[1:])
        if None not in (n, x, y, w, h) and w >= 1:
            cols = max(1, int(1024 // w)) if x == 0 else int(n)
            rows = -(-int(n) // cols)
            for p in local.get(m.group(1), ()):
                need(p, x + w * min(cols, n), y + h * rows)
fonts = set(re.findall(r'new FontRenderer\(\s*"([^"]+)"', code))

for p in sorted(paths):
    out = os.path.join(OUT, p)
    if os.path.exists(out):  # kept: made by hand or by another script (e.g. placeholders_gift.sh)
        continue
    os.makedirs(os.path.dirname(out), exist_ok=True)
    if p.endswith(".png"):
        w, h = (320, 320) if p in fonts else size.get(p, (64, 64))
        w, h = next((v for k, v in SHEETS.items() if p.startswith(k)), (w, h))
        c = zlib.crc32(p.encode()) | 0xff if p not in fonts else 0xffffffff
        write_png(out, w, h, struct.pack(">I", c))
    elif p.endswith(".ogg"):
        shutil.copyfile("tools/silent.ogg", out)
    elif p.endswith(".psi"):
        # sprite, emission/s, lifetime, life min/max, direction, spread, relative, speed min/max,
        # gravity, radial, tangential (min/max), size start/end/var, spin start/end/var,
        # colour start, colour end (RGBA), colour var, alpha var
        with open(out, "wb") as f:
            f.write(struct.pack("<ii5fi24f", 0, 60, 0.5, 0.5, 1.0, 0.0, 6.2832, 0, 40.0, 80.0,
                                0, 0, 0, 0, 0, 0, 1.0, 0.5, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0))
    elif p.endswith(".jet"):
        info = b"JVER" + struct.pack("<I", 0x01000000) + b"SMF#" + struct.pack("<I", 0) + b"DLS#" + struct.pack("<I", 0)
        body = b"JINF" + struct.pack("<I", len(info)) + info
        with open(out, "wb") as f:
            f.write(b"JET " + struct.pack("<I", len(body)) + body)
print(len(paths), "assets")
