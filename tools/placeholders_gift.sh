#!/bin/sh
# Placeholder art for the result screen's gift sprites and gift text panels (GiftScreen,
# GiftTextPanel, LoveYouGiftScreen, SpringFestivalGiftScreen): one solid shape each.
cd "$(dirname "$0")/.." || exit 1
d=src/main/assets/BeatItFly/Gift
mkdir -p $d
for g in gift dumpling crystal choclate shawl roast ticket2012 firecrackers fu rose rose_blue roses rosesb; do
	python3 tools/placeholder_png.py $d/$g.png 128 128 e04060ff
done
for t in NewYear loveyou SpringFestival; do
	for l in 1 2 3; do
		python3 tools/placeholder_png.py $d/Text_${t}L$l.png 512 128 ffd040ff
	done
done
