#!/usr/bin/env python3
"""Writes plain placeholder art: one solid-coloured PNG of the given size.

Usage: placeholder_png.py PATH WIDTH HEIGHT RRGGBBAA
"""
import struct, sys, zlib


def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)


def write_png(path, width, height, rgba):
    row = b"\0" + bytes(rgba) * width
    raw = zlib.compress(row * height, 9)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n")
        f.write(chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 6, 0, 0, 0)))
        f.write(chunk(b"IDAT", raw))
        f.write(chunk(b"IEND", b""))


if __name__ == "__main__":
    path, w, h, colour = sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), sys.argv[4]
    write_png(path, w, h, bytes.fromhex(colour))
