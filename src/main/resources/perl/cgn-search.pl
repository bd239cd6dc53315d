#!/usr/bin/perl
# Searches CGN .sea files.
# stdin:  QUERY, one tab separated line per constraint
#         (C nr TRACK c|i lower upper unit regex name=value;...), END,
#         then one file per line up to READY.
# stdout: MATCH file blockNr ID begin end hitWordNrs text / PROGRESS done total / READY
# Messages go to stderr. Usage: perl cgn-search.pl [-s] -cp corpusRoot
# (-s: search the files given on stdin, otherwise all .sea files of the corpus).
use strict;
use warnings;
use FindBin;
use lib $FindBin::Bin;
use findFiles;

binmode(STDIN);
binmode(STDOUT);
binmode(STDERR);
$| = 1;

my $subset = 0;
my $cp = '.';
while (@ARGV) {
    my $arg = shift @ARGV;
    if ($arg eq '-s') {
        $subset = 1;
    } elsif ($arg eq '-cp') {
        $cp = shift @ARGV;
    } else {
        print STDERR "cgn-search.pl: unknown argument $arg\n";
    }
}
$cp =~ s{/+$}{};

# attribute name -> field index of a parsed token, per track
my %PHO_FIELDS = (left => 1, right => 2);
my %PR_FIELDS = (leftb => 1, rightb => 2, nweakb => 3, nstrongb => 4, nprom => 5, nlength => 6);

my (@qlines, @files);
my $state = 0;    # 0 before QUERY, 1 in the query, 2 in the file list
while (my $line = <STDIN>) {
    $line =~ s/\r?\n\z//;
    next if $line eq '';
    if ($state < 2) {
        if ($line eq 'QUERY') {
            $state = 1;
        } elsif ($line eq 'END') {
            $state = 2;
        } elsif ($state == 1) {
            push @qlines, $line;
        }
    } else {
        last if $line eq 'READY';
        push @files, $line;
    }
}

my @cons = eval { compile_query(@qlines) };
if ($@) {
    print STDERR "cgn-search.pl: bad query: $@";
} else {
    @files = all_sea_files($cp) unless $subset;
    my $total = scalar @files;
    my $done = 0;
    for my $f (@files) {
        eval { search_file($f, \@cons) };
        print STDERR "cgn-search.pl: $f: $@" if $@;
        $done++;
        print "PROGRESS\t$done\t$total\n";
    }
}
print "READY\n";
exit 0;

sub compile_query {
    my @cons;
    for my $line (@_) {
        my ($tag, $nr, $track, $case, $lo, $hi, $unit, $re, $attrs) = split /\t/, $line, -1;
        die "not a constraint: $line\n" unless $tag eq 'C' && defined $re && $track ne '';
        die "bad window in: $line\n" unless $lo =~ /^-?\d+$/ && $hi =~ /^-?\d+$/;
        die "unknown unit $unit\n" unless $unit =~ /^(w|u|p1|p2)$/;
        my $rx = $case eq 'c' ? qr/^(?:$re)$/ : qr/^(?:$re)$/i;
        my $fields = $track eq 'PHO' ? \%PHO_FIELDS
                   : $track =~ /^PR[12]$/ ? \%PR_FIELDS : {};
        my @attrs;
        for my $a (split /;/, defined $attrs ? $attrs : '') {
            next if $a eq '';
            my ($name, $value) = split /=/, $a, 2;
            die "track $track has no attribute $name\n" unless exists $fields->{$name};
            $value = '' unless defined $value;
            my %attr = (idx => $fields->{$name}, value => $value);
            if ($value =~ /^>(-?\d+)$/) {
                $attr{gt} = $1;
            }
            push @attrs, \%attr;
        }
        push @cons, { track => $track, lo => $lo, hi => $hi, unit => $unit,
                      re => $rx, attrs => \@attrs };
    }
    die "no constraint\n" unless @cons;
    return @cons;
}

sub search_file {
    my ($f, $cons) = @_;
    my $path = sea_file($cp, $f);
    die "no such search file\n" unless defined $path;
    my $file = { blocks => read_blocks($path) };
    my ($anchor, @deps) = @$cons;
    my $blocks = $file->{blocks};
    for my $bi (0 .. $#$blocks) {
        my $b = $blocks->[$bi];
        for my $i (0 .. words($b) - 1) {
            next unless matches($anchor, $b, $i);
            my @hits = ($i);
            my $ok = 1;
            for my $d (@deps) {
                my ($dbi, $j) = find_dependent($file, $d, $bi, $i);
                if (!defined $dbi) {
                    $ok = 0;
                    last;
                }
                push @hits, $j if $dbi == $bi && !grep { $_ == $j } @hits;
            }
            next unless $ok;
            my $text = $b->{lines}{ORT};
            $text =~ s/^ //;
            print join("\t", 'MATCH', $f, $b->{nr}, $b->{id}, $b->{beg}, $b->{end},
                       join(',', @hits), $text), "\n";
        }
    }
}

# The first token that meets the dependent constraint: (block index, word) or ().
sub find_dependent {
    my ($file, $d, $bi, $i) = @_;
    my $blocks = $file->{blocks};
    my $b = $blocks->[$bi];
    if ($d->{unit} eq 'w') {
        my $from = $i + $d->{lo} < 0 ? 0 : $i + $d->{lo};
        my $to = $i + $d->{hi} > words($b) - 1 ? words($b) - 1 : $i + $d->{hi};
        for my $j ($from .. $to) {
            return ($bi, $j) if matches($d, $b, $j);
        }
    } elsif ($d->{unit} eq 'u') {
        for my $k (0 .. $#$blocks) {
            my $dist = $blocks->[$k]{nr} - $b->{nr};
            next if $dist < $d->{lo} || $dist > $d->{hi};
            for my $j (0 .. words($blocks->[$k]) - 1) {
                return ($k, $j) if matches($d, $blocks->[$k], $j);
            }
        }
    } else {
        my $track = $d->{unit} eq 'p1' ? 'PR1' : 'PR2';
        my $t = tokens($b, $track);
        return () unless $t && ref $t->[$i];
        my $u = $t->[$i][7];
        my $units = units($file, $track);
        for my $v ($u + $d->{lo} .. $u + $d->{hi}) {
            for my $pos (@{ $units->{$v} || [] }) {
                return @$pos if matches($d, $blocks->[$pos->[0]], $pos->[1]);
            }
        }
    }
    return ();
}

# prosodic unit number -> [block index, word] of its tokens, in file order
sub units {
    my ($file, $track) = @_;
    return $file->{units}{$track} if $file->{units}{$track};
    my %units;
    my $blocks = $file->{blocks};
    for my $k (0 .. $#$blocks) {
        my $t = tokens($blocks->[$k], $track) or next;
        for my $j (0 .. $#$t) {
            push @{ $units{$t->[$j][7]} }, [$k, $j] if ref $t->[$j] && defined $t->[$j][7];
        }
    }
    return $file->{units}{$track} = \%units;
}

sub matches {
    my ($c, $b, $i) = @_;
    my $t = tokens($b, $c->{track}) or return 0;
    my $tok = $t->[$i];
    return 0 unless defined $tok;
    my $value = ref $tok ? $tok->[0] : $tok;
    return 0 unless defined $value && $value =~ $c->{re};
    for my $a (@{ $c->{attrs} }) {
        my $v = ref $tok ? $tok->[$a->{idx}] : undef;
        return 0 unless defined $v;
        if ($c->{track} eq 'PHO') {
            ($v) = $v =~ /^([^(]*)/;
            return 0 unless uc($v) eq uc($a->{value});
        } elsif (defined $a->{gt}) {
            return 0 unless $v =~ /^-?\d+$/ && $v > $a->{gt};
        } else {
            return 0 unless $v eq $a->{value};
        }
    }
    return 1;
}

sub read_blocks {
    my ($path) = @_;
    open(my $fh, '<', $path) or die "cannot open $path: $!\n";
    binmode($fh);
    my (@blocks, $cur);
    while (my $line = <$fh>) {
        $line =~ s/\r?\n\z//;
        if ($line eq '') {
            push @blocks, $cur if $cur;
            undef $cur;
        } elsif (!$cur) {
            my ($nr, $beg, $end, $tier, $id) = $line =~ /^(\d+)  (-?\d+) (-?\d+) (\S+) (\S+)$/
                or die "bad block header at line $.: $line\n";
            $cur = { nr => $nr, beg => $beg, end => $end, tier => $tier, id => $id,
                     lines => {}, tokens => {} };
        } elsif ($line =~ /^([A-Z][A-Z0-9]{2})(.*)$/) {
            $cur->{lines}{$1} = $2;
        }
    }
    push @blocks, $cur if $cur;
    close($fh);
    return \@blocks;
}

# number of words of a block = number of BEG tokens
sub words {
    my ($b) = @_;
    $b->{n} = scalar @{ aligned($b->{lines}{BEG}) } unless defined $b->{n};
    return $b->{n};
}

sub aligned {
    my ($rest) = @_;
    return [] unless defined $rest && $rest ne '';
    $rest =~ s/^ //;
    return [split / /, $rest, -1];
}

# The parsed tokens of a track in a block (undef if the block lacks the track):
# ORT and plain tracks give strings, PHO [value, left, right], PR1/PR2
# [value, leftb, rightb, nweakb, nstrongb, nprom, nlength, unit]; no value gives undef.
sub tokens {
    my ($b, $track) = @_;
    return $b->{tokens}{$track} if exists $b->{tokens}{$track};
    my $rest = $b->{lines}{$track};
    my $t;
    if (defined $rest) {
        if ($track eq 'ORT') {
            $t = ort_tokens($rest, words($b));
        } else {
            $t = aligned($rest);
            for my $tok (@$t) {
                if ($tok eq 'null') {
                    $tok = undef;
                } elsif ($track eq 'MAR') {
                    $tok = '' if $tok eq '_';
                } elsif ($track eq 'PHO') {
                    my ($rest2, $right) = split />>/, $tok, 2;
                    my ($value, $left) = split /<</, $rest2, 2;
                    $tok = [$value, defined $left ? $left : 'SEP', defined $right ? $right : 'SEP'];
                } elsif ($track =~ /^PR[12]$/) {
                    if ($tok =~ /^(.*)<<(\w*)>>(\w*)>weak(-?\d+)>strong(-?\d+)>prom(-?\d+)>length(-?\d+)#(-?\d+)$/) {
                        $tok = [$1, $2, $3, $4, $5, $6, $7, $8];
                    } else {
                        $tok = [$tok];
                    }
                }
            }
        }
    }
    return $b->{tokens}{$track} = $t;
}

# ORT: punctuation . , : ; ? ! is glued to the previous word; split it off again,
# joining split marks back from the left while there are more tokens than words.
sub ort_tokens {
    my ($rest, $n) = @_;
    my @pieces = split / /, $rest, -1;
    my (@tok, @split);
    my $first = shift @pieces;
    if (defined $first && $first ne '') {
        for my $ch (split //, $first) {
            push @tok, $ch;
            push @split, 0;
        }
    }
    for my $p (@pieces) {
        my ($w, $marks) = $p =~ /^(.+?)([.,:;?!]*)$/s;
        next unless defined $w;
        push @tok, $w;
        push @split, 0;
        for my $ch (split //, $marks) {
            push @tok, $ch;
            push @split, 1;
        }
    }
    while (@tok > $n) {
        my ($k) = grep { $split[$_] && $_ > 0 } 0 .. $#tok;
        last unless defined $k;
        $tok[$k - 1] .= $tok[$k];
        splice(@tok, $k, 1);
        splice(@split, $k, 1);
    }
    return \@tok;
}
