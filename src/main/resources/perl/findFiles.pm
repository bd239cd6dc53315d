# Finds the .sea search files of a CGN corpus.
package findFiles;

use strict;
use warnings;
use File::Find;
use File::Basename;
use Exporter 'import';

our @EXPORT = qw(sea_file all_sea_files);
our $SEARCH_DIR = 'search';

# The file itself if it exists, otherwise <cp>/search/sea/<releaseDir>/<base>.sea,
# the release dir looked up in <cp>/search/sea/releaseDirs.txt.
sub sea_file {
    my ($cp, $name) = @_;
    return $name if -f $name;
    my $base = basename($name);
    $base =~ s/\.(sea|pri)$//;
    my $list = "$cp/$SEARCH_DIR/sea/releaseDirs.txt";
    if (open(my $fh, '<', $list)) {
        binmode($fh);
        while (my $line = <$fh>) {
            $line =~ s/\r?\n$//;
            my ($b, $dir) = split /\t/, $line;
            if (defined $dir && $b eq $base) {
                close($fh);
                return "$cp/$SEARCH_DIR/sea/$dir/$base.sea";
            }
        }
        close($fh);
    }
    return undef;
}

# All .sea files below <cp>/search/sea, sorted.
sub all_sea_files {
    my ($cp) = @_;
    my @files;
    my $dir = "$cp/$SEARCH_DIR/sea";
    return () unless -d $dir;
    find({ no_chdir => 1,
           wanted => sub { push @files, $File::Find::name if -f $_ && /\.sea$/ } }, $dir);
    return sort @files;
}

1;
