# viewer test: tags of two speakers interleave in time; a comment tier spans them
MEDIA	fn000001.wav
TIER	A
TAG	tv000001.1	0	1000
W	0	300	een	_	TW	_	_	_	_	_	_	_
W	300	700	twee	_	TW	_	_	_	_	_	_	_
W	700	1000	zes	_	TW	_	_	_	_	_	_	_
TAG	tv000001.3	2000	3000
W	2000	3000	vier	_	TW	_	_	_	_	_	_	_
TIER	B
TAG	tv000001.2	1000	2000
W	1000	1500	drie	_	TW	_	_	_	_	_	_	_
W	1500	2000	vijf	_	TW	_	_	_	_	_	_	_
TIER	COMMENT
TAG	tv000001.4	0	3000
W	0	3000	ruis	_	_	_	_	_	_	_	_	_
