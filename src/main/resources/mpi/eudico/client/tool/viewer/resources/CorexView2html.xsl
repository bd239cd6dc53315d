<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns a saved Corex view (CorexView/Panel/Row/Cell) into an HTML page:
     one table per panel, one row per Row, one cell per Cell, a line break per BR. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/CorexView">
    <html>
      <head>
        <title>Corex view</title>
        <style type="text/css">
          table { border: 1px solid gray; border-collapse: collapse; margin-bottom: 8px; width: 100%; }
          th { text-align: left; background: #e0e0e0; font-family: sans-serif; font-size: small; }
          th.selected { background: #c0c0ff; }
          td { vertical-align: top; padding: 2px 6px; font-family: sans-serif; }
          td.playing { color: red; }
        </style>
      </head>
      <body>
        <xsl:apply-templates select="Panel"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="Panel">
    <table>
      <tr>
        <th colspan="100">
          <xsl:if test="@Selected = 'true'">
            <xsl:attribute name="class">selected</xsl:attribute>
          </xsl:if>
          <xsl:value-of select="@Name"/>
          <xsl:text>  </xsl:text>
          <xsl:value-of select="@Time"/>
        </th>
      </tr>
      <xsl:apply-templates select="Row"/>
    </table>
  </xsl:template>

  <xsl:template match="Row">
    <tr>
      <xsl:apply-templates select="Cell"/>
    </tr>
  </xsl:template>

  <!-- an empty color attribute marks a playing word -->
  <xsl:template match="Cell">
    <td>
      <xsl:if test="@color = ''">
        <xsl:attribute name="class">playing</xsl:attribute>
      </xsl:if>
      <xsl:apply-templates/>
    </td>
  </xsl:template>

  <xsl:template match="BR">
    <br/>
  </xsl:template>
</xsl:stylesheet>
