<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the saved elements into one element per model element, named after its kind, with its name. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" indent="yes"/>
  <xsl:template match="/elements">
    <model>
      <xsl:for-each select="element">
        <xsl:element name="{@kind}">
          <xsl:attribute name="name"><xsl:value-of select="@name"/></xsl:attribute>
        </xsl:element>
      </xsl:for-each>
    </model>
  </xsl:template>
</xsl:stylesheet>
