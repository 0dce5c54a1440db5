#!/usr/bin/perl
# Rewrites a copied res/ directory IN PLACE so that Debian's aapt2 2.19 (Android 10), linking against the
# API-29 framework-res.apk, accepts what newer AAR libraries contain.  usage: perl aapt-compat.pl RES_DIR ALIAS_FILE
#  - drops dirs qualified -v30 and up (color-v31, values-v31: they use API-31 platform resources)
#  - inlines <macro> (aapt2 >= 7.0 feature, used by material >= 1.6)
#  - removes <attr name="android:lStar"/> (API 31) from styleables; "Styleable attr" goes to ALIAS_FILE so that
#    android-res.sh can add R.styleable.<Styleable>_android_lStar as an alias of <Styleable>_lStar
use strict; use warnings;
my ($res, $alias) = @ARGV; die "usage: $0 RES_DIR ALIAS_FILE\n" unless $alias;
my @NEW_ANDROID_ATTRS = qw(lStar);
open my $AL, '>>', $alias or die "$alias: $!";
for my $d (glob("$res/*")) {
  next unless -d $d && $d =~ m{/[^/]+-v(3\d|[4-9]\d)(-[^/]*)?$};
  print STDERR "aapt-compat: dropping $d\n" if $ENV{AAPT_COMPAT_VERBOSE};
  system('rm', '-rf', $d) == 0 or die;
}
my @files = grep { -f } map { glob("$_/*.xml") } grep { -d } glob("$res/*");
my (%text, %macro);
for my $f (@files) { local $/; open my $h, '<', $f or die "$f: $!"; $text{$f} = <$h>; close $h; }
for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {
  while ($text{$f} =~ m{<macro\s+name="([^"]+)"\s*>\s*(.*?)\s*</macro>}sg) { $macro{$1} = $2; }
  $text{$f} =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}sg;
}
for my $f (@files) {
  my $t = $text{$f};
  for (1..5) { last unless $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : die "unknown macro $1 in $f\n"}ge; }
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    for my $a (@NEW_ANDROID_ATTRS) {
      while ($t =~ m{<declare-styleable name="([^"]+)">((?:(?!</declare-styleable>).)*?)<attr name="android:$a"\s*/>}s) {
        my $st = $1; print $AL "$st $a\n";
        $t =~ s{(<declare-styleable name="$st">(?:(?!</declare-styleable>).)*?)<attr name="android:$a"\s*/>}{$1}s;
      }
    }
  }
  if ($t ne $text{$f}) { open my $h, '>', $f or die "$f: $!"; print $h $t; close $h; }
}
