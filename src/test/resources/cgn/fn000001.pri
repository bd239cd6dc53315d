# CGN annotation file fn000001: tab separated, _ = absent
MEDIA	fn000001.wav
TIER	N01001
TAG	fn000001.1	0	1600
W	0	400	ja	w123	TSW	ja	l55	_	_	ja	SEP	SEP
P1	^ja^	1	0	0	0	0.0	0.4	strong	weak
W	400	900	dat	w124	VNW(aanw,pron)	dat	l56	_	_	dAt	SEP	SHARE-P(t)
P1	dat	0	0	0	0	0.4	0.9	weak	none
W	900	1500	klopt	w125	WW(pv,tgw,met-t)	kloppen	l57	n9	*x	tklOpt	SHARE-P(t)	SEP
P1	kl%o%pt	0	1	0	0	0.9	1.5	none	strong
W	1500	1600	.	_	LET	_	_	_	_	_	_	_
TIER	N01002
TAG	fn000001.2	1700	2500
W	1700	2500	nee	w126	TSW	nee	l58	_	_	ne	SEP	SEP
P1	n^ee^	1	0	0	0	1.7	2.5	strong	strong
P2	nee	0	0	0	0	1.7	2.5	auto	auto
